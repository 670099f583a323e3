/*
 * Common contract for the DTO builders: build() returns the finished object.
 */
package de.ms.neusta.rauch_streutabelle_android.data.rest;

public interface FluentBuilder<T> {

    T build();

}
