/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.mitavo.app.ui.layout;

class LayoutMarker {
}
