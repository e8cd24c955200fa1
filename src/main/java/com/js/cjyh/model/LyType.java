package com.js.cjyh.model;

import java.io.Serializable;

public class LyType implements Serializable {
}
