package org.cocos2dx.cpp.utils;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the game's localization XML, in the form DownloadLocalization writes it: under the root,
 * one element per key, holding one element per language with the text in its "string"
 * attribute, e.g. {@code <CLOSE><EN string="Close"/></CLOSE>}.
 */
public class LocalizableStringParser {

    /**
     * The text of each of the keys in the language lang; a key or language that is not there is
     * left out. The stream is closed.
     */
    public Map<String, String> parse(InputStream input, Set<String> keys, String lang) throws Exception {
        Map<String, String> strings = new HashMap<>();
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(input).getDocumentElement();
            NodeList entries = root.getChildNodes();
            for (int i = 0; i < entries.getLength(); i++) {
                Node entry = entries.item(i);
                if (entry.getNodeType() != Node.ELEMENT_NODE || !keys.contains(entry.getNodeName())) {
                    continue;
                }
                NodeList languages = entry.getChildNodes();
                for (int j = 0; j < languages.getLength(); j++) {
                    Node language = languages.item(j);
                    if (language.getNodeType() == Node.ELEMENT_NODE && language.getNodeName().equals(lang)) {
                        strings.put(entry.getNodeName(), ((Element) language).getAttribute("string"));
                    }
                }
            }
        } finally {
            input.close();
        }
        return strings;
    }
}
