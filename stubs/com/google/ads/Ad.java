package com.google.ads;

/** Stand-in for the AdMob SDK (no ad network here): an ad source. */
public interface Ad {
}
