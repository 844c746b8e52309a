// Stand-in for the crash-report kit; it reports nothing.
package com.crashlytics.android;

import unnamed.m54;

public class Crashlytics extends m54 {
}
