/*
 * Empty marker interface; implementing it adds no methods or behavior.
 */
package com.dorlavia.android.util.widget;

public interface ChoiceContainer$AbstractOnChoiceChangeListener {}
