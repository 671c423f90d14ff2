/*
 * A Serializable pair of fields with no accessors in this class.
 */
package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * Where an item leads when tapped: a jump type and the URL to open.
 */
public class JumpBean implements Serializable {

    private int type;
    private String url;
}
