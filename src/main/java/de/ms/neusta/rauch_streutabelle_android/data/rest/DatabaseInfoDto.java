/*
 * Holds the url and updated strings read from version JSON, and Jackson fills them through the
 * Builder. equals and hashCode compare both fields null-safely, so two instances with the same
 * pair behave as the same key.
 */
package de.ms.neusta.rauch_streutabelle_android.data.rest;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.io.Serializable;

/**
 * Jackson deserializes through Builder: each JSON property, such as url, goes to the matching
 * with-method, and build() then creates the object.
 */
@JsonDeserialize(builder = DatabaseInfoDto.Builder.class)
public class DatabaseInfoDto implements Serializable {

    private final String url;
    private final String updated;

    public DatabaseInfoDto(Builder builder) {
        url = builder.url;
        updated = builder.updated;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, which keeps the equals/hashCode contract.
        return Objects.hashCode(url, updated);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("url", url)
                .add("updated", updated)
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
        DatabaseInfoDto other = (DatabaseInfoDto) o;
        // Objects.equal treats two nulls as equal, so objects from two empty builders compare
        // equal.
        return Objects.equal(url, other.url) &&
                Objects.equal(updated, other.updated);
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getUrl() {
        return url;
    }

    public String getUpdated() {
        return updated;
    }

    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<DatabaseInfoDto> {

        private String url;
        private String updated;

        public Builder() {
        }

        /**
         * Each setter returns this, so calls chain; any field left unset stays null.
         */
        public Builder withUpdated(String updated) {
            this.updated = updated;
            return this;
        }

        public Builder withUrl(String url) {
            this.url = url;
            return this;
        }

        @Override
        public DatabaseInfoDto build() {
            return new DatabaseInfoDto(this);
        }

    }

}
