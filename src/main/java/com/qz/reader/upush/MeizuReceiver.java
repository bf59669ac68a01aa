/*
 * Uses the library's push receiver unchanged, under a class in this package.
 */
package com.qz.reader.upush;

import com.umeng.message.meizu.UmengMeizuPushReceiver;

public class MeizuReceiver extends UmengMeizuPushReceiver {}
