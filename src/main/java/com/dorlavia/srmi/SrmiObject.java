package com.dorlavia.srmi;

/**
 * What travels between SrmiHttpClient and the server: a call one way, its result the other.
 */
public abstract class SrmiObject {
}
