/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.jalsania.bumpstobabes.user.message.list;

class Placeholder {
}
