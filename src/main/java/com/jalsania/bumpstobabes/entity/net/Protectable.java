/*
 * Empty interface: implementing it adds a type, no methods or constants.
 */
package com.jalsania.bumpstobabes.entity.net;

public interface Protectable {
}
