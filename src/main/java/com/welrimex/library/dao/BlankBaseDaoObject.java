package com.welrimex.library.dao;

import android.content.Context;

//--------------------------------------------------------------------------------------------------------------------
// Entity Definition - Base
//--------------------------------------------------------------------------------------------------------------------

/**
 * Base of every persisted object. The fields declared here are never columns or filter conditions;
 * only id is stored, as the primary key of the table.
 */
public abstract class BlankBaseDaoObject {

	// Primary key; null until the object is first saved.
	public Integer id;

	// Android context of the object; never stored.
	public Context context;

	// Column or alias used to order the results of a query.
	public String orderBy;

	// Maximum number of rows; null means no limit.
	public Integer limit;

	// Query direction and filter type.
	boolean orderTypeDesc;
	boolean filterTypeOr;

	// Set by save(); saveOrUpdateAllClever writes the marked objects and clears the mark.
	boolean markedToSave;

	// Set on the objects the DAO builds from a reference column, which hold only the id.
	boolean notLoaded;

	public BlankBaseDaoObject(Context ctx) {
		this.context = ctx;
		// By default results come in id order, ascending.
		this.orderBy = "id";
		this.limit = null;
		this.orderTypeDesc = false;
		this.filterTypeOr = false;
		this.markedToSave = false;
		this.notLoaded = false;
	}

	public abstract BlankBaseDaoManager getBlankDaoManager();

	// ----------------------------------------------------------------------------------------------------------------------
	// Query Options
	// ----------------------------------------------------------------------------------------------------------------------

	public void setOrderTypeAsc() {
		this.orderTypeDesc = false;
	}

	public void setOrderTypeDesc() {
		this.orderTypeDesc = true;
	}

	public void setFilterTypeOr() {
		this.filterTypeOr = true;
	}

	// ----------------------------------------------------------------------------------------------------------------------
	// State
	// ----------------------------------------------------------------------------------------------------------------------

	/**
	 * True only for a reference the DAO loaded as an id alone, until it is filled from its row.
	 */
	public boolean isNotLoaded() {
		return notLoaded;
	}

	/**
	 * Marks the object for the next saveOrUpdateAllClever; nothing is written here, so values set
	 * after this call are the ones stored.
	 */
	public void save() {
		this.markedToSave = true;
	}

	// ----------------------------------------------------------------------------------------------------------------------
	// Equality
	// ----------------------------------------------------------------------------------------------------------------------

	/**
	 * Two objects are equal when they are of the same class and have the same non-null id, so a
	 * reference loaded as an id alone equals the full object. An object with a null id equals only
	 * itself.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		BlankBaseDaoObject other = (BlankBaseDaoObject) o;
		// For example, two objects of the same class with id 5 are equal, even if one holds only
		// the id.
		return id != null && id.equals(other.id);
	}

	/**
	 * Follows equals: the id when there is one, otherwise the identity hash. The value changes
	 * when an insert sets the id.
	 */
	@Override
	public int hashCode() {
		// An object used as a HashSet element or HashMap key before its insert cannot be found
		// there afterwards.
		return (id != null) ? id.hashCode() : super.hashCode();
	}

	// ----------------------------------------------------------------------------------------------------------------------

}
