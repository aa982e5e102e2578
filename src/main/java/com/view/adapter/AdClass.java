package com.view.adapter;

/**
 * Marks a native-ad row in a mixed list.
 */
public class AdClass {
}
