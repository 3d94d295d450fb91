package com.fenratec.salestrendz.model;

/**
 * A feedback entry of an activity timeline. The timeline adapters pick the feedback row layout by
 * this type; no field of it is read.
 */
public class FeedBackModel {
}
