package com.mitavo.app.entity.response.main;

/**
 * Payload of TopicStockResponse; no code reads its fields.
 */
public class TopicStock {
}
