package com.dorvatra.shoppingguide.page.point;

import com.dorvatra.shoppingguide.ui.activity.base.TitlePageActivity;

/**
 * The daily sign-in page: its title and Back.
 */
public class SignInActivity extends TitlePageActivity {
}
