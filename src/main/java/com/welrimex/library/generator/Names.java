package com.welrimex.library.generator;

import com.welrimex.library.commons.BlankUtils;

/**
 * Builds random full names, "First Surname", from its own pool of first names and the surname
 * pools of Surnames1 and Surnames2.
 */
public class Names {

    /**
     * Fixed pool of first names that getFullName picks from. Each entry is a single capitalised
     * word that does not end in ".", so the first part of a full name can always be shortened to
     * an initial. The array must never be emptied: the upper bound passed in getFullName would
     * become -1.
     */
    private static final String[] names = new String[]{"Aaron", "Adam", "Alan", "Albert", "Alex", "Andrew",
            "Anthony", "Arthur", "Ben", "Bill", "Brandon", "Brian", "Bruce", "Carl", "Charles", "Chris", "Colin",
            "Craig", "Daniel", "David", "Dennis", "Derek", "Donald", "Douglas", "Dylan", "Edward", "Eric", "Evan",
            "Frank", "Gary", "George", "Gerald", "Glen", "Gordon", "Greg", "Harold", "Henry", "Isaac", "Jack",
            "James", "Jason", "Jeffrey", "Jeremy", "Joe", "John", "Jonathan", "Joseph", "Justin", "Keith", "Kevin",
            "Kyle", "Larry", "Leon", "Louis", "Lucas", "Marcus", "Mark", "Martin", "Matthew", "Michael", "Nathan",
            "Neil", "Nicholas", "Oliver", "Oscar", "Patrick", "Paul", "Peter", "Philip", "Ralph", "Raymond",
            "Richard", "Robert", "Roger", "Ronald", "Russell", "Ryan", "Samuel", "Scott", "Sean", "Simon",
            "Stephen", "Steven", "Terry", "Thomas", "Timothy", "Tony", "Travis", "Victor", "Walter", "Wayne",
            "William", "Zachary"};

    /**
     * Returns a first name and a surname separated by a space. The surname comes from Surnames1
     * or Surnames2, each chosen half of the time, so the same full name can come back on later
     * calls.
     */
    public static String getFullName() {
        // Both ends are indexes into names, so any entry can come back, and the same first name
        // can repeat on later calls.
        String name = names[BlankUtils.getRandomValue(0, names.length - 1).intValue()];
        String surname;
        // A result of 0 takes the surname from Surnames1, and 1 takes it from Surnames2.
        if (BlankUtils.getRandomValue(0, 1).intValue() == 0) {
            surname = Surnames1.getSurname();
        } else {
            surname = Surnames2.getSurname();
        }
        // The space is the only separator added, and neither part is trimmed or checked here.
        return name + " " + surname;
    }
}
