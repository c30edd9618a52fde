/*
 * Builds a fixed table of 50 LevelConfig entries in static storage and hands them out by index.
 * initConfigs must run before getConfig, since until then every slot is null; each call replaces
 * every slot with a fresh LevelConfig, all sharing one lazily created LevelTable as owner. Entries
 * 0 through 20 are then filled: entries 0 to 7 get loop-computed times and rewards arrays, some
 * also limits and extra, plus 13-entry chances and multipliers tables and enabled set to 1, while
 * entries 8 to 20 get only literal times and rewards arrays. Slots 21 to 49 keep their defaults:
 * count and enabled zero and all arrays null.
 */
package com.melnovia.mtstc.goal;

public final class LevelTable
{
    /**
     * Created on the first initConfigs call and reused as the owner of every entry on later calls.
     */
    private static LevelTable self = null;
    /**
     * The 50-slot array exists from class load, but its elements stay null until initConfigs runs.
     */
    private static LevelConfig[] configs = new LevelConfig[50];
    /**
     * Returns the shared object itself, so changes made through it are seen by every caller; it
     * returns null before initConfigs, and an index outside 0..49 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static LevelConfig getConfig(int i) { return configs[i]; }
    public static void initConfigs()
    {
        if (self == null)
            self = new LevelTable();
        // Every slot gets a new object, so references taken from getConfig before a repeated call
        // keep pointing at the old entries.
        for (int i = 0; i < configs.length; i++)
            configs[i] = new LevelConfig(self);
        // Arrays are sized count + 1 so that indexes 0 through count are all valid.
        configs[0].count = 30;
        configs[0].times = new int[31];
        configs[0].limits = new int[31];
        configs[0].rewards = new int[31];
        for (int i = 0; i < 31; i++)
        {
            configs[0].times[i] = (i * 2 + 30);
            configs[0].limits[i] = (i * 5 + 50);
            // The base reward grows by 500 per level and each threshold below adds a further step
            // on top; for i = 10 that is 5500, plus 6 * 500 = 8500, plus 1 * 1000 = 9500, and at i
            // = 30 the total reaches 99500.
            configs[0].rewards[i] = (i * 500 + 500);
            if (i > 4) 
                configs[0].rewards[i] += (i - 4) * 500;
            if (i > 9) 
                configs[0].rewards[i] += (i - 9) * 1000;
            if (i > 14) 
                configs[0].rewards[i] += (i - 14) * 1000;
            if (i > 19) 
                configs[0].rewards[i] += (i - 19) * 2000;
            if (i > 24) 
                configs[0].rewards[i] += (i - 24) * 2000;
        }
        // Both tables have 13 entries regardless of count, and entries 0 to 7 all use the same
        // values.
        configs[0].chances = new int []{100,100,100,80,60,40,25,15,10,5,3,1,0};
        configs[0].multipliers = new int[]        {0,0,0, 1,2, 3,4, 5,6,  8, 10,12, 0  };
        configs[0].enabled = 1;
        
        configs[2].count = 20;
        configs[2].times = new int[21];
        configs[2].limits = new int[21];
        configs[2].rewards = new int[21];
        for (int i = 0; i < 21; i++)
        {
            // These count down with level: i = 0 gives 2500 and 2000, and i = 20 gives 500 and
            // 400.
            configs[2].times[i] = (2500 - i * 100);
            configs[2].limits[i] = (2000 - i * 80);
            configs[2].rewards[i] = (i * 500 + 500);
            if (i > 4) 
                configs[2].rewards[i] += (i - 4) * 500;
            if (i > 9) 
                configs[2].rewards[i] += (i - 9) * 1000;
            if (i > 14) 
                configs[2].rewards[i] += (i - 14) * 1000;
            if (i > 19) 
                configs[2].rewards[i] += (i - 19) * 2000;
            if (i > 24) 
                configs[2].rewards[i] += (i - 24) * 2000;
        }
        configs[2].chances = new int []{100,100,100,80,60,40,25,15,10,5,3,1,0};
        configs[2].multipliers = new int []{0,0,0,1,2,3,4,5,6,8, 10,12, 0  };
        configs[2].enabled = 1;


        configs[1].count = 10;
        configs[1].times = new int[11];
        configs[1].limits = new int[11];
        configs[1].extra = new int[11];
        configs[1].rewards = new int[11];
        for (int i = 0; i < 11; i++)
        {
            configs[1].times[i] =  (i * 10 + 0);
            // Integer division moves these in groups of three: limits runs 1,1,1,2,... up to 4 at
            // i = 9 and 10, while extra runs 4,4,3,3,3,2,... down to 1 for i = 8 to 10.
            configs[1].limits[i] = (1 + i / 3);
            configs[1].extra[i] = 4 - (1 + i) / 3;
            configs[1].rewards[i] =(i * 500 + 500);
            // Only the first threshold applies here, so rewards[10] is 5500 + 6 * 500 = 8500.
            if (i > 4) 
                configs[1].rewards[i] += (i - 4) * 500;
        }
        configs[1].chances = new int  []{100,100,100,80,60,40,25,15,10,5,3,1,0};
        configs[1].multipliers = new int []{0,0,0,1,2,3,4,5,6,8, 10,12, 0  };
        configs[1].enabled = 1;

        configs[3].count = 25;
        // No limits or extra arrays are made for this entry, so those fields stay null; its
        // rewards reach 62500 at i = 25.
        configs[3].times = new int[26];
        configs[3].rewards = new int[26];
        for (int i = 0; i < 26; i++)
        {
            configs[3].times[i] =  (i * 4 + 0);
            configs[3].rewards[i] =(i * 500 + 500);
            if (i > 4) 
                configs[3].rewards[i] += (i - 4) * 500;
            if (i > 9) 
                configs[3].rewards[i] += (i - 9) * 1000;
            if (i > 14) 
                configs[3].rewards[i] += (i - 14) * 1000;
            if (i > 19) 
                configs[3].rewards[i] += (i - 19) * 2000;
        }
        configs[3].chances = new int  []{100,100,100,80,60,40,25,15,10,5,3,1,0};
        configs[3].multipliers = new int []{0,0,0,1,2,3,4,5,6,8, 10,12, 0  };
        configs[3].enabled = 1;
        

        // This follows the shape of entry 0 with lower bases: times start at 25 and limits at 40.
        configs[4].count = 30;
        configs[4].times = new int[31];
        configs[4].limits = new int[31];
        configs[4].rewards = new int[31];
        for (int i = 0; i < 31; i++)
        {
            configs[4].times[i] = (i * 2 + 25);
            configs[4].limits[i] = (i * 5 + 40);
            configs[4].rewards[i] = (i * 500 + 500);
            if (i > 4) 
                configs[4].rewards[i] += (i - 4) * 500;
            if (i > 9) 
                configs[4].rewards[i] += (i - 9) * 1000;
            if (i > 14) 
                configs[4].rewards[i] += (i - 14) * 1000;
            if (i > 19) 
                configs[4].rewards[i] += (i - 19) * 2000;
            if (i > 24) 
                configs[4].rewards[i] += (i - 24) * 2000;
        }
        configs[4].chances = new int []{100,100,100,80,60,40,25,15,10,5,3,1,0};
        configs[4].multipliers = new int []{0,0,0, 1,2, 3,4, 5,6,  8, 10,12, 0  };
        configs[4].enabled = 1;
        

        configs[6].count = 20;
        configs[6].times = new int[21];
        configs[6].limits = new int[21];
        configs[6].rewards = new int[21];
        // This uses the countdown of entry 2 from 2000 and 1600, which would reach 0 at i = 20
        // without the overrides below.
        for (int i = 0; i < 21; i++) { configs[6].times[i] = (2000 - i * 100);
            configs[6].limits[i] = (1600 - i * 80);
            configs[6].rewards[i] = (i * 500 + 500);
            if (i > 4) configs[6].rewards[i] += (i - 4) * 500;
            if (i > 9) configs[6].rewards[i] += (i - 9) * 1000;
            if (i > 14) configs[6].rewards[i] += (i - 14) * 1000;
            if (i > 19) configs[6].rewards[i] += (i - 19) * 2000;
            if (i > 24) configs[6].rewards[i] += (i - 24) * 2000;
        }
        // These lines must come after the loop, or it would overwrite them; they replace the last
        // times and limits values with 99.
        configs[6].times[(20)] = 99;
        configs[6].limits[(20)] = 99;
        configs[6].chances = new int []{100,100,100,80,60,40,25,15,10,5,3,1,0};
        configs[6].multipliers = new int []{0,0,0, 1,2, 3,4, 5,6,  8, 10,12, 0  };
        configs[6].enabled = 1;
        
        configs[5].count = 10;
        configs[5].times = new int[11];
        configs[5].limits = new int[11];
        configs[5].extra = new int[11];
        configs[5].rewards = new int[11];
        for (int i = 0; i < 11; i++)
        {
            configs[5].times[i] = (i * 10 + 0); 
            // limits rises every two levels, reaching 6 at i = 10, while extra falls every three
            // levels from 3 to 0 at i = 9 and 10.
            configs[5].limits[i] = (1 + i / 2);
            configs[5].extra[i] = 3 - i / 3; 
            configs[5].rewards[i] = (i * 500 + 500);
            if (i > 4) configs[5].rewards[i] += (i - 4) * 500;
        }
        configs[5].chances = new int []{100,100,100,80,60,40,25,15,10,5,3,1,0};
        configs[5].multipliers = new int []{0,0,0, 1,2, 3,4, 5,6,  8, 10,12, 0  };
        configs[5].enabled = 1;
       
        configs[7].count = 25;
        configs[7].times = new int[26];
        configs[7].rewards = new int[26];
        for (int i = 0; i < 26; i++)
        {
            // This is like entry 3, but times rise by 3 per level, reaching 75 at i = 25.
            configs[7].times[i] = (i * 3 + 0);
            configs[7].rewards[i] = (i * 500 + 500);
            if (i > 4) 
                configs[7].rewards[i] += (i - 4) * 500;
            if (i > 9) 
                configs[7].rewards[i] += (i - 9) * 1000;
            if (i > 14) 
                configs[7].rewards[i] += (i - 14) * 1000;
            if (i > 19) 
                configs[7].rewards[i] += (i - 19) * 2000;
        }
        configs[7].chances = new int []{100,100,100,80,60,40,25,15,10,5,3,1,0};
        configs[7].multipliers = new int []{0,0,0,1,2,3,4,5,6,8, 10,12, 0  };
        configs[7].enabled = 1;


        // From here on entries set only count, times and rewards, so enabled stays 0 and limits,
        // extra, chances and multipliers stay null; callers must not index those arrays.
        configs[8].count = 10;
        configs[8].times = new int[] {0,10,20,30,40,50,60,70,80,90,100};
        // Literal arrays keep count + 1 elements to match the loop-built entries, and each rewards
        // array here ends in 0.
        configs[8].rewards = new int[] {1,2,3,4,5,6,8,10,15,20,0 };


        configs[9].count = 10;
        configs[9].times = new int[] { 0,10,20,30,40,50,60,70,80,90,100};
        configs[9].rewards = new int[]{1,2,3,4,5,6,8,10,15,20,0};

        
        configs[10].count = 10;
        configs[10].times = new int[]{0,2,4,6,8,10,12,14,16,18,20 };
        configs[10].rewards = new int[] { 3,4,5,6,7,8,9,10,15,20,0};
     

        configs[11].count = 10;
        configs[11].times = new int[]{0,10,20,30,40,50,60,70,80,90,100};
        configs[11].rewards = new int[] {1,2,3,4,5,6,8,10,15,20,0};
        
        configs[12].count = 10;
        configs[12].times = new int[] { 0,10,20,30,40,50,60,70,80,90,100};
        configs[12].rewards = new int[] {1,2,3,4,5,6,8,10,15,20,0};
        
        configs[13].count = 10;
        configs[13].times = new int[] {0,10,20,30,40,50,60,70,80,90,100  };
        configs[13].rewards = new int[]  {3,4,5,6,7,8,10,15,20,30,0 };
        
        configs[14].count = 3;
        // A count of 3 gives four elements, with times running down from 3 to 0.
        configs[14].times = new int[] {3,2,1,0};
        configs[14].rewards  = new int[]   {1,3,6,0};

        configs[15].count = 15;
        // Sixteen elements for count 15; the first times value, 200, stands apart from the run of
        // 25 down to 10.
        configs[15].times = new int[] {200,25,24,23,22,21,20,19,18,17,16,15, 14, 13, 12,10};
        configs[15].rewards = new int[] { 2,3,4,5,6,7,8,10,12,15,19,25,32,40,50,0};

        configs[16].count = 10;
        // times fall from 12000 in steps of 1000, then drop straight from 3000 to 1000 at the last
        // level.
        configs[16].times = new int[] {12000,11000,10000,9000,8000,7000,6000,5000,4000,3000,1000};
        configs[16].rewards = new int[] {3,4,5,6,8,11,15,20,30,50,0};

        configs[17].count = 10;
        configs[17].times = new int[] {0,10,20,30,40,50,60,70,80,90,100};
        configs[17].rewards =  new int[] {  2,3,4,5,6,7,8,10,15,20,0  };

        configs[18].count = 10;
        configs[18].times = new int[] {200,90,88,86,84,82,80,78,76,73,70};
        // As in entry 15, the first times and rewards values break the trend of the rest.
        configs[18].rewards = new int[] {5,2,3,4,6,8,10,15,20,30,0};

        configs[19].count = 10;
        configs[19].times = new int[] {0,10,20,30,40,50,60,70,80,90,100};
        configs[19].rewards = new int[] {3,4,5,6,8,10,15,20,25,30,0};

        configs[20].count = 10;
        // Here times rise in steps of 1000, from 5000 up to 15000.
        configs[20].times = new int[] {5000,6000,7000,8000,9000,10000,11000,12000,13000,14000,15000  };
        configs[20].rewards = new int[] {3,4,5,6,8,10,15,20,25,30,0};
    }
}
