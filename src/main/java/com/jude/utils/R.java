package com.jude.utils;

public final class R {
}
