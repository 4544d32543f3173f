package com.mitavo.app.entity.response.main;

/**
 * Payload of TopicStockDetailResponse; no code reads its fields.
 */
public class TopicStockDetail {
}
