package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Umeng push message: the app reads only its extra key/value pairs.
 */
public class UMessage {

    public Map<String, String> extra = new HashMap<String, String>();
}
