package com.dalrevex.sign_module;

/**
 * The ids of BR, under the name the binding classes use.
 */
public class BindingIds extends BR {
}
