/*
 * Immutable wrapper around one DatabaseInfoDto, which Jackson builds through the nested Builder
 * when version JSON is read. getUrl and getUpdated pass straight through to the wrapped object, so
 * the JSON must contain a database entry for them to work.
 */
package de.ms.neusta.rauch_streutabelle_android.data.rest;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.io.Serializable;

/**
 * Jackson creates instances through Builder and matches JSON property names to its with-prefixed
 * setters, so a nested database object lands in withDatabase.
 */
@JsonDeserialize(builder = DatabaseDto.Builder.class)
public class DatabaseDto implements Serializable {

    private final DatabaseInfoDto database;

    public DatabaseDto(Builder builder) {
        database = builder.database;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(database);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("database", database)
                .toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DatabaseDto other = (DatabaseDto) o;
        return Objects.equal(database, other.database);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Delegates to the wrapped info; if no database was set, both getters throw
     * NullPointerException.
     */
    public String getUrl() {
        return database.getUrl();
    }

    public String getUpdated() {
        return database.getUpdated();
    }

    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<DatabaseDto> {

        private DatabaseInfoDto database;

        public Builder() {
        }

        public Builder withDatabase(DatabaseInfoDto database) {
            this.database = database;
            return this;
        }

        @Override
        public DatabaseDto build() {
            return new DatabaseDto(this);
        }

    }

}
