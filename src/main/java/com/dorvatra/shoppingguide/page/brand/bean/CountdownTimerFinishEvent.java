/*
 * Carries no data or behaviour; an instance conveys meaning only through its type.
 */
package com.dorvatra.shoppingguide.page.brand.bean;

public class CountdownTimerFinishEvent {
}
