/*
 * Declares an empty interface, so implementing it adds no methods or behaviour.
 */
package com.jalsania.widgets.image;

public interface BumpsImageMarker {
}
