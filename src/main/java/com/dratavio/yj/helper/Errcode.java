/*
 * Error codes as bare enum constants with no fields; each name is the code text, and some numbers
 * are skipped.
 */
package com.dratavio.yj.helper;

import java.io.Serializable;

public enum Errcode implements Serializable {
    A00000,
    A00001,
    A00002,
    A00003,
    A00004,
    A00005,
    A00006,
    A00007,
    A00008,
    A00009,
    A00010,
    A00011,
    A00012,
    A00013,
    A00015,
    A10001,
    A10002,
    A10003,
    A10005,
    A10006
}
