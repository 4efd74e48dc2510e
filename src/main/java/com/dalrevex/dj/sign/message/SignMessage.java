/*
 * Observable model that adds no properties to BaseObservable.
 */
package com.dalrevex.dj.sign.message;

import androidx.databinding.BaseObservable;

public class SignMessage extends BaseObservable {
}
