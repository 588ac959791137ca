package com.jalsania.bumpstobabes.user.register;

import com.jalsania.bumpstobabes.d.ReservedHolder;

/**
 * Adds no members to ReservedHolder, giving this package its own type.
 */
public class RegisterPlaceholderFragment extends ReservedHolder {
}
