package com.umeng.update;

/** Stand-in for the Umeng update service's answer, which is not served: it holds nothing. */
public class UpdateResponse {
}
