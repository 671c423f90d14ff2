package com.dorvatra.shoppingguide.page.personal.msg;

import com.dorvatra.shoppingguide.ui.activity.base.TitlePageActivity;

/**
 * The messages page: its title and Back.
 */
public class MessageActivity extends TitlePageActivity {
}
