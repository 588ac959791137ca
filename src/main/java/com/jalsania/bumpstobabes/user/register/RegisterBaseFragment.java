package com.jalsania.bumpstobabes.user.register;

import com.jalsania.bumpstobabes.base.BaseFragment;

/**
 * Base of the step pages of registration and of the forgotten password (phone, captcha, password,
 * done): each is hidden and shown again by its host activity as the user goes forward and back,
 * and tells the host its step title when it shows.
 */
public class RegisterBaseFragment extends BaseFragment {
}
