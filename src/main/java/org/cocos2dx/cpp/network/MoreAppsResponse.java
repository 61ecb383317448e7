/*
 * Root MoreApps element whose App children sit directly under it and are read into apps. Having no
 * entries is allowed.
 */
package org.cocos2dx.cpp.network;

import java.util.List;

import org.cocos2dx.cpp.moreapps.App;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "MoreApps")
public class MoreAppsResponse {

    @ElementList(inline = true, entry = "App", required = false, type = App.class)
    public List<App> apps;
}
