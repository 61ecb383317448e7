/*
 * Declares the internal address that updateApp opens in a browser.
 */
@file:JvmName("ServicesProviderKt")

package org.cocos2dx.cpp

internal const val UPDATE_URL = "https://games-studio.example/app"
