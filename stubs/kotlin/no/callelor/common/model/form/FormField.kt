/* Stand-in for the maker's form model: a field of a form, what kind it is and the text it holds. */
package no.callelor.common.model.form

enum class FieldKind(val label: String) {
    FirstName("Fornavn"),
    LastName("Etternavn"),
    Mobile("Mobilnummer"),
    Email("E-post"),
    OrgNumber("Organisasjonsnummer"),
    Name("Navn"),
    Address("Adresse"),
    PostalCode("Postnummer"),
    City("Poststed"),
}

data class FormField(val kind: FieldKind, val value: String)
