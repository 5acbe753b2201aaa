package com.jalvinex.sf.server.common.querygenerator;

import com.jalvinex.sf.server.api.ClientSideApiStubFactory;
import com.jalvinex.sf.server.common.querygenerator.clause.EqualityClause;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A query over the stored rows of one entity: its members are fields of the entity, its
 * where-clauses keep the rows that match them all, and its selected members are what each
 * result holds.
 */
public class Query {

    private final List<FieldElement> mMembers = new ArrayList<FieldElement>();

    private final List<EqualityClause> mWheres = new ArrayList<EqualityClause>();

    private final List<FieldElement> mSelects = new ArrayList<FieldElement>();

    /**
     * @param field "&lt;entity&gt;.&lt;field path&gt;", as the entity's Fields class names it
     * @param alias the caller's name for the member; results are read by member, so it is not kept
     * @return the member, for the where-clauses and the selection
     */
    public FieldElement addMember(String field, String alias) {
        FieldElement member = new FieldElement(field);
        // Only the first member fixes the entity. execute reads that entity's rows for every
        // member, where-clause and selection.
        if (!mMembers.isEmpty() && !mMembers.get(0).getEntity().equals(member.getEntity())) {
            throw new IllegalArgumentException("A query reads one entity: " + field);
        }
        mMembers.add(member);
        return member;
    }

    public void addWhere(EqualityClause clause) {
        mWheres.add(clause);
    }

    public void addSelect(FieldElement member) {
        mSelects.add(member);
    }

    /**
     * @return for each matching row, the values of the selected members in their order
     */
    public List<Object[]> execute() {
        List<Object[]> results = new ArrayList<Object[]>();
        // With no members there is no entity to read, so the database is never asked and the
        // result is empty.
        if (mMembers.isEmpty()) {
            return results;
        }
        Database database = (Database) ClientSideApiStubFactory.getClientSideApiStub(Database.class);
        for (Map<String, Object> row : database.getRows(mMembers.get(0).getEntity())) {
            boolean matches = true;
            for (EqualityClause where : mWheres) {
                // Once one clause fails, later ones are not evaluated, and with no clauses every
                // row matches. A clause's field is looked up by its path alone.
                matches = matches && where.matches(row.get(where.getField().getFieldPath()));
            }
            if (matches) {
                // With no selections, each matching row still yields an empty array, so the list's
                // size counts the matches.
                Object[] values = new Object[mSelects.size()];
                for (int i = 0; i < values.length; i++) {
                    // Values follow the order of the addSelect calls, not of addMember.
                    values[i] = row.get(mSelects.get(i).getFieldPath());
                }
                results.add(values);
            }
        }
        return results;
    }
}
