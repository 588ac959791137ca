package com.jalsania.bumpstobabes.user.binding;

/**
 * The outcome of a binding, for whoever shows it.
 */
public interface PageView {

    void onBindSuccess(String phoneNo);

    void onBindFail();
}
