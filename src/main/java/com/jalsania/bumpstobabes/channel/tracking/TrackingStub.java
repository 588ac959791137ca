/*
 * Package-private empty class with no members.
 */
package com.jalsania.bumpstobabes.channel.tracking;

class TrackingStub {
}
