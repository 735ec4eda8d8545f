package com.melroza.circledemo.bean;

import java.io.Serializable;

/**
 * Base of the circle's beans.
 */
public class BaseBean implements Serializable {
}
