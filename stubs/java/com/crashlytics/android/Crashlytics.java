// Stand-in for the Crashlytics crash reporting kit (not served): it reports nothing; handing it to
// Fabric.with is recorded in Fabric.RECORDED.
package com.crashlytics.android;

public class Crashlytics {
}
