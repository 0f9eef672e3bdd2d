/*
 * Mutable record of one list entry, filled field by field by callers.
 */
package com.jallelia.national.adapter;

public class MediaItem {

    public String name;
    public String url;
    public String logoUrl;
    public String key;

    public MediaItem() {
    }



}
