/*
 * Declares an empty InfoService class with no members or behavior.
 */
package com.galritor.commboards.info

class InfoService
