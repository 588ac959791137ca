/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.jalsania.widgets.image;

class BumpsImageStub {
}
