package com.dalrevex.sign_module.binding;

/**
 * The ids of com.dalrevex.sign_module.BR, under the name some binding classes import.
 */
public class BR extends com.dalrevex.sign_module.BR {
}
