/*
 * Simple XML mapping for one app entry, used by the more-apps response: four string attributes
 * plus icon and banner elements, each carrying src.
 */
package org.cocos2dx.cpp.moreapps;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

public class App {
    @Attribute
    public String applink;

    @Attribute
    public String name;

    @Attribute
    public String description;

    @Attribute
    public String youtube;

    /**
     * Annotated without required=false, so an entry missing this element, or any attribute above,
     * fails deserialization.
     */
    @Element
    public Icon icon;

    @Element
    public Banner banner;

    public static class Icon {
        @Attribute
        public String src;
    }

    public static class Banner {
        @Attribute
        public String src;
    }
}
