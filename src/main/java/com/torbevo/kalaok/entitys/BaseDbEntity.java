package com.torbevo.kalaok.entitys;

/**
 * Base of the entities that are kept in a table of the local database.
 */
public abstract class BaseDbEntity {
}
