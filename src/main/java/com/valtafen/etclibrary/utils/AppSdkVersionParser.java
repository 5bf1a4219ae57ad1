/*
 * Turns a version XML stream into an AppSdkVersion by walking the pull-parser events and copying
 * the text of versionCode, versionName, force, appUrl and content elements, at any depth. Other
 * elements are skipped, a missing element leaves its field unset, and a repeated one keeps the
 * last value.
 */
package com.valtafen.etclibrary.utils;

import android.util.Xml;

import com.valtafen.etclibrary.entity.AppSdkVersion;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

/** Reads the SDK's version file: elements named after AppSdkVersion's fields. */
public final class AppSdkVersionParser {
    private static final AppSdkVersionParser INSTANCE = new AppSdkVersionParser();

    private AppSdkVersionParser() {
    }

    public static AppSdkVersionParser getInstance() {
        return INSTANCE;
    }

    public AppSdkVersion parse(InputStream in) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        // A null encoding lets the parser take the encoding from the stream.
        parser.setInput(in, null);
        AppSdkVersion version = new AppSdkVersion();
        // nextText leaves the parser on the element's end tag, so next() carries on after it until
        // END_DOCUMENT.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if ("versionCode".equals(name)) {
                // nextText throws XmlPullParserException if the element holds child elements
                // rather than text.
                version.setVersionCode(parser.nextText());
            } else if ("versionName".equals(name)) {
                version.setVersionName(parser.nextText());
            } else if ("force".equals(name)) {
                version.setForce(parser.nextText());
            } else if ("appUrl".equals(name)) {
                version.setAppUrl(parser.nextText());
            } else if ("content".equals(name)) {
                version.setContent(parser.nextText());
            }
        }
        return version;
    }
}
