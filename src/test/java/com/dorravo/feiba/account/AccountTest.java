package com.dorravo.feiba.account;

import com.dorravo.feiba.AppTest;

import org.junit.After;

/**
 * Base of the account tests. BaseFragment's double-tap guard keeps the last click's time in a static
 * that outlives a test while the clock starts again at each test; it is forgotten after each test so
 * the next class's first go broadcast is not dropped.
 */
public abstract class AccountTest extends AppTest {
    @After
    public void forgetLastClick() {
        AccountTests.forgetLastClick();
    }
}
