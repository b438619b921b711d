/*
 * Declares an empty public class with no fields or methods.
 */
package com.soltavia.ad.plugin.flutter_ad_plugin.performer;

public class AdPerformer {
}
