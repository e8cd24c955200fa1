package com.js.cjyh.response;

import java.io.Serializable;

public class HotActDetailRes implements Serializable {
}
