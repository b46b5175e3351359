/*
 * Declares an empty final class with no fields or methods.
 */
package com.common.module.view;

public final class ViewMarker {
}
