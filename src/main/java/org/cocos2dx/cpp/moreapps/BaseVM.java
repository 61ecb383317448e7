/*
 * Serializable item contract that reports an int layout id for itself.
 */
package org.cocos2dx.cpp.moreapps;

import java.io.Serializable;

public interface BaseVM extends Serializable {
    int getLayoutId();
}
