package com.zenvira.base;

import com.zenvira.mopub.AdActivity;

/** Where the app joins the ad activity and, through it, the library's CoreActivity. */
public class ActivityBase extends AdActivity {
}
