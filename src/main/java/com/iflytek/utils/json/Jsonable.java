package com.iflytek.utils.json;

/** Marks a bean that is read from or written to JSON. */
public interface Jsonable {
}
